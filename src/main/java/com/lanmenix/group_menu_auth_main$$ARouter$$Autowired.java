/*
 * Fills the WhereCome field of a group_menu_auth_main activity from the string extra of the same
 * key on its launching intent; target must be that activity or the cast fails.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class group_menu_auth_main$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    group_menu_auth_main substitute = (group_menu_auth_main)target;
    // WhereCome is left null when the intent carries no such extra.
    substitute.WhereCome = substitute.getIntent().getStringExtra("WhereCome");
  }
}
