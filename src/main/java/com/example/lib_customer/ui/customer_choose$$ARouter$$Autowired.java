/*
 * Fills a customer_choose activity from its launching intent when ARouter's inject is called on
 * it: "WhereCome" as a string extra, which is null when absent, and "cate" as an int, which keeps
 * the field's current value when absent.
 */
package com.example.lib_customer.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class customer_choose$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    customer_choose substitute = (customer_choose)target;
    substitute.WhereCome = substitute.getIntent().getStringExtra("WhereCome");
    substitute.cate = substitute.getIntent().getIntExtra("cate", substitute.cate);
  }
}
