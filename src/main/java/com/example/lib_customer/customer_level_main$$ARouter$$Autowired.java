/*
 * Gives customer_level_main its launch data: inject looks up the SerializationService through
 * ARouter, then copies the "WhereCome" string extra from the activity's launch intent into its
 * WhereCome field.
 */
package com.example.lib_customer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class customer_level_main$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    customer_level_main substitute = (customer_level_main)target;
    substitute.WhereCome = substitute.getIntent().getStringExtra("WhereCome");
  }
}
