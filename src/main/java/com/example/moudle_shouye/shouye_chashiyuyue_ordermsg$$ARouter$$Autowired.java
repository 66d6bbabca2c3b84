/*
 * Copies the "ReservationId" string extra from the target activity's launching Intent into its
 * ReservationId field. The target must be a shouye_chashiyuyue_ordermsg, otherwise the cast throws
 * ClassCastException.
 */
package com.example.moudle_shouye;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class shouye_chashiyuyue_ordermsg$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    shouye_chashiyuyue_ordermsg substitute = (shouye_chashiyuyue_ordermsg)target;
    substitute.ReservationId = substitute.getIntent().getStringExtra("ReservationId");
  }
}
