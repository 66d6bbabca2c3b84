/*
 * Copies the "custmerId" int extra from the launching intent into the activity's custmerId field
 * when ARouter injection runs, keeping the field's current value when the extra is absent.
 */
package com.example.lib_customer.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class customer_goodsgroup_balance$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    customer_goodsgroup_balance substitute = (customer_goodsgroup_balance)target;
    substitute.custmerId = substitute.getIntent().getIntExtra("custmerId", substitute.custmerId);
  }
}
