/*
 * Fills an activity's routed fields from its intent: inject casts the target to
 * CheckOutMainActivity and copies the WhereCome and order_no extras, which become null when
 * absent, and orderId, which keeps the field's current value when absent.
 */
package com.example.moudle_shouye.ui.CheckOut;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckOutMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckOutMainActivity substitute = (CheckOutMainActivity)target;
    substitute.WhereCome = substitute.getIntent().getStringExtra("WhereCome");
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
    substitute.order_no = substitute.getIntent().getStringExtra("order_no");
  }
}
