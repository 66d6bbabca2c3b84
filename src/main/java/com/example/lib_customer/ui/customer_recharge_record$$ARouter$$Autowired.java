/*
 * Copies the "customerId" int extra of the launching Intent into the recharge-record screen's
 * customerId field, keeping the field's current value when the extra is missing; it first looks up
 * the router's SerializationService.
 */
package com.example.lib_customer.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class customer_recharge_record$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    customer_recharge_record substitute = (customer_recharge_record)target;
    substitute.customerId = substitute.getIntent().getIntExtra("customerId", substitute.customerId);
  }
}
