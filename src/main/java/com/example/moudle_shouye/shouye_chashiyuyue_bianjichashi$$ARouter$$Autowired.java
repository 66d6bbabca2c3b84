/*
 * Copies the int extra "Tearoom_id" from the target activity's launching intent into its
 * Tearoom_id field, keeping the field's current value when the extra is absent. ARouter's inject
 * passes the activity as target, and the cast requires that exact type.
 */
package com.example.moudle_shouye;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class shouye_chashiyuyue_bianjichashi$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    shouye_chashiyuyue_bianjichashi substitute = (shouye_chashiyuyue_bianjichashi)target;
    substitute.Tearoom_id = substitute.getIntent().getIntExtra("Tearoom_id", substitute.Tearoom_id);
  }
}
