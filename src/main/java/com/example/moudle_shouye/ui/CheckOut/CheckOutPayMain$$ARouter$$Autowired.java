/*
 * Copies the int extra "orderId" from the launching intent into CheckOutPayMain.orderId when
 * ARouter injects the activity. If the extra is missing, the field keeps its current value.
 */
package com.example.moudle_shouye.ui.CheckOut;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckOutPayMain$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckOutPayMain substitute = (CheckOutPayMain)target;
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
  }
}
