/*
 * Copies the launch intent's "WhereCome" string extra into the WhereCome field of
 * gongyinshang_main when ARouter injects that activity.
 */
package com.example.moudle_kucun;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class gongyinshang_main$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    gongyinshang_main substitute = (gongyinshang_main)target;
    // No default is given, so a missing extra sets the field to null.
    substitute.WhereCome = substitute.getIntent().getStringExtra("WhereCome");
  }
}
