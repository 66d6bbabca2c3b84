/*
 * Copies the launch Intent's extras into the room-order screen when ARouter injects it. Tearoom_id
 * keeps its current value if the int extra is missing, while Tearoom_name becomes null when its
 * extra is absent.
 */
package com.example.moudle_shouye;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class shouye_chashiyuyue_firstchoose$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given an object of any other type.
    shouye_chashiyuyue_firstchoose substitute = (shouye_chashiyuyue_firstchoose)target;
    substitute.Tearoom_id = substitute.getIntent().getIntExtra("Tearoom_id", substitute.Tearoom_id);
    substitute.Tearoom_name = substitute.getIntent().getStringExtra("Tearoom_name");
  }
}
