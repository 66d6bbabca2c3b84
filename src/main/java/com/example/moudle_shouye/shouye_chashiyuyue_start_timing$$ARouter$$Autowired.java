/*
 * Copies the Intent extras "ReservationId" and "ReservationRoomId" into the matching int fields of
 * the start-timing screen when ARouter injects it; an absent extra leaves the field's current
 * value, 0 if unset.
 */
package com.example.moudle_shouye;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class shouye_chashiyuyue_start_timing$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    shouye_chashiyuyue_start_timing substitute = (shouye_chashiyuyue_start_timing)target;
    substitute.ReservationId = substitute.getIntent().getIntExtra("ReservationId", substitute.ReservationId);
    substitute.ReservationRoomId = substitute.getIntent().getIntExtra("ReservationRoomId", substitute.ReservationRoomId);
  }
}
