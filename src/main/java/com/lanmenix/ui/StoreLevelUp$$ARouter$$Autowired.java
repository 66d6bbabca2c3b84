/*
 * Fills the LevelUp field of a StoreLevelUp activity from the integer intent extra of the same
 * name, keeping the field's current value when the launch intent carries no such extra.
 */
package com.lanmenix.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreLevelUp$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreLevelUp substitute = (StoreLevelUp)target;
    substitute.LevelUp = substitute.getIntent().getIntExtra("LevelUp", substitute.LevelUp);
  }
}
