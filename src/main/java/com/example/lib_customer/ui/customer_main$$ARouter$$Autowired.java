/*
 * When ARouter injects a customer_main, this fetches the serialization service, then copies the
 * launching Intent's "WhereCome" string extra into the activity's WhereCome field.
 */
package com.example.lib_customer.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class customer_main$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    customer_main substitute = (customer_main)target;
    // If the Intent has no "WhereCome" extra, getStringExtra yields null, which replaces the
    // field's empty-string default.
    substitute.WhereCome = substitute.getIntent().getStringExtra("WhereCome");
  }
}
