/*
 * Fills ReservationId and ReservationRoomId of a shouye_chashiyuyue_settlement activity from its
 * launching Intent when ARouter injects it. Each is read with getIntExtra under a key matching the
 * field name, and the field's current value serves as the default, so a missing extra leaves that
 * field unchanged.
 */
package com.example.moudle_shouye;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class shouye_chashiyuyue_settlement$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    shouye_chashiyuyue_settlement substitute = (shouye_chashiyuyue_settlement)target;
    substitute.ReservationId = substitute.getIntent().getIntExtra("ReservationId", substitute.ReservationId);
    substitute.ReservationRoomId = substitute.getIntent().getIntExtra("ReservationRoomId", substitute.ReservationRoomId);
  }
}
