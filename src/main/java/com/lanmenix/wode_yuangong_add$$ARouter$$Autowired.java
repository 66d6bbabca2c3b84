/*
 * Copies the groupId and groupName intent extras into a wode_yuangong_add instance when ARouter
 * injects it; groupId keeps its current value when the extra is absent, while groupName becomes
 * null.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class wode_yuangong_add$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    wode_yuangong_add substitute = (wode_yuangong_add)target;
    substitute.groupId = substitute.getIntent().getIntExtra("groupId", substitute.groupId);
    substitute.groupName = substitute.getIntent().getStringExtra("groupName");
  }
}
