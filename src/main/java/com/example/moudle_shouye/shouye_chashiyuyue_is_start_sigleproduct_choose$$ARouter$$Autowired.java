/*
 * Fills four int fields of the target activity, ReservationId, ReservationRoomId, customerId and
 * customerCate, from the launch Intent extras of the same names when ARouter injects it. Each read
 * is independent, and a missing extra leaves that field at its current value. Values set before
 * injection therefore survive.
 */
package com.example.moudle_shouye;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class shouye_chashiyuyue_is_start_sigleproduct_choose$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    shouye_chashiyuyue_is_start_sigleproduct_choose substitute = (shouye_chashiyuyue_is_start_sigleproduct_choose)target;
    substitute.ReservationId = substitute.getIntent().getIntExtra("ReservationId", substitute.ReservationId);
    substitute.ReservationRoomId = substitute.getIntent().getIntExtra("ReservationRoomId", substitute.ReservationRoomId);
    substitute.customerId = substitute.getIntent().getIntExtra("customerId", substitute.customerId);
    substitute.customerCate = substitute.getIntent().getIntExtra("customerCate", substitute.customerCate);
  }
}
