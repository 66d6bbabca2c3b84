/*
 * Fills customer_consumption_record's customerId from the launching Intent's "customerId" int
 * extra when ARouter injects the activity. If the extra is absent, the field keeps its current
 * value.
 */
package com.example.lib_customer.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class customer_consumption_record$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    customer_consumption_record substitute = (customer_consumption_record)target;
    substitute.customerId = substitute.getIntent().getIntExtra("customerId", substitute.customerId);
  }
}
