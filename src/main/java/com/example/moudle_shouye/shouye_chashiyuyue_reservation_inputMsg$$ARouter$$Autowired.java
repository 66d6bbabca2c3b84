/*
 * Copies the Intent extras "Tearoom_id" and "Tearoom_name" into the matching fields of the tea
 * room reservation screen when ARouter injects it, after first looking up ARouter's
 * SerializationService.
 */
package com.example.moudle_shouye;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class shouye_chashiyuyue_reservation_inputMsg$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    shouye_chashiyuyue_reservation_inputMsg substitute = (shouye_chashiyuyue_reservation_inputMsg)target;
    // Passing the field as the default keeps its current value, 0 for a fresh int, when the extra
    // is absent.
    substitute.Tearoom_id = substitute.getIntent().getIntExtra("Tearoom_id", substitute.Tearoom_id);
    substitute.Tearoom_name = substitute.getIntent().getStringExtra("Tearoom_name");
  }
}
