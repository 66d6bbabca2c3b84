/*
 * Copies the "typeId" int extra from the launching intent into a shouye_message_msg activity,
 * after first fetching the router's SerializationService through ARouter navigation.
 */
package com.example.moudle_shouye;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class shouye_message_msg$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    shouye_message_msg substitute = (shouye_message_msg)target;
    // The field's current value is the fallback, so a missing extra leaves typeId as it was.
    substitute.typeId = substitute.getIntent().getIntExtra("typeId", substitute.typeId);
  }
}
