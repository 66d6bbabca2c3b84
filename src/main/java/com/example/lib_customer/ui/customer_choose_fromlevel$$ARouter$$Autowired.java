/*
 * Copies the "WhereCome" and "cate" intent extras into a customer_choose_fromlevel activity when
 * ARouter injects it. If an extra is absent, WhereCome becomes null and cate keeps its current
 * value, which is 0 unless set earlier.
 */
package com.example.lib_customer.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class customer_choose_fromlevel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    customer_choose_fromlevel substitute = (customer_choose_fromlevel)target;
    substitute.WhereCome = substitute.getIntent().getStringExtra("WhereCome");
    substitute.cate = substitute.getIntent().getIntExtra("cate", substitute.cate);
  }
}
