/*
 * Copies the ReservationId and ReservationRoomId int extras from the launch Intent into the target
 * activity when ARouter injects it. Either field keeps its current value when its extra is
 * missing.
 */
package com.example.moudle_shouye;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class shouye_chashiyuyue_is_start$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given an object of any other type.
    shouye_chashiyuyue_is_start substitute = (shouye_chashiyuyue_is_start)target;
    substitute.ReservationId = substitute.getIntent().getIntExtra("ReservationId", substitute.ReservationId);
    substitute.ReservationRoomId = substitute.getIntent().getIntExtra("ReservationRoomId", substitute.ReservationRoomId);
  }
}
