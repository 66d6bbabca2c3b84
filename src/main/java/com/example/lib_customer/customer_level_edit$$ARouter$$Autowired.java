/*
 * Copies the launching Intent's extras into customer_level_edit's fields when ARouter.inject is
 * called on that activity.
 */
package com.example.lib_customer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class customer_level_edit$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    customer_level_edit substitute = (customer_level_edit)target;
    // A missing int extra keeps the field's current value as the default, while a missing
    // LevelNameSend becomes null.
    substitute.LevelIdSend = substitute.getIntent().getIntExtra("LevelIdSend", substitute.LevelIdSend);
    substitute.CateSend = substitute.getIntent().getIntExtra("CateSend", substitute.CateSend);
    substitute.LevelNameSend = substitute.getIntent().getStringExtra("LevelNameSend");
  }
}
