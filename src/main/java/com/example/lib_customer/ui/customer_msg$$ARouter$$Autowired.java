/*
 * Copies the "personId" int extra of the launching Intent into the customer detail screen's
 * personId field, keeping the field's current value when the extra is absent; it first looks up
 * the router's SerializationService.
 */
package com.example.lib_customer.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class customer_msg$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    customer_msg substitute = (customer_msg)target;
    substitute.personId = substitute.getIntent().getIntExtra("personId", substitute.personId);
  }
}
