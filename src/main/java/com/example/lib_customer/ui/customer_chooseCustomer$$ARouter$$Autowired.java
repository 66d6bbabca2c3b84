/*
 * Fills a customer_chooseCustomer activity from its launching intent when ARouter's inject is
 * called on it: the "cate" and "level_id" int extras, each keeping the field's current value when
 * absent.
 */
package com.example.lib_customer.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class customer_chooseCustomer$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    customer_chooseCustomer substitute = (customer_chooseCustomer)target;
    substitute.cate = substitute.getIntent().getIntExtra("cate", substitute.cate);
    substitute.level_id = substitute.getIntent().getIntExtra("level_id", substitute.level_id);
  }
}
