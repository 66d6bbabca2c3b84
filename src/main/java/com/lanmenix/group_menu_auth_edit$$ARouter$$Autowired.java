/*
 * Fills a group_menu_auth_edit activity from its launching Intent when ARouter injects it: groupId
 * takes the "groupId" int extra, or keeps its current value when the extra is absent, and
 * groupName takes the "groupName" string extra, which is null when absent.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class group_menu_auth_edit$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    group_menu_auth_edit substitute = (group_menu_auth_edit)target;
    substitute.groupId = substitute.getIntent().getIntExtra("groupId", substitute.groupId);
    substitute.groupName = substitute.getIntent().getStringExtra("groupName");
  }
}
