/*
 * Copies the int extra "orderId" from the launching Intent into a CheckOutOrderMsg's orderId field
 * during ARouter injection, keeping the field's current value when that extra is absent.
 */
package com.example.moudle_shouye.ui.CheckOut;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckOutOrderMsg$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckOutOrderMsg substitute = (CheckOutOrderMsg)target;
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
  }
}
