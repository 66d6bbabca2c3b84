/*
 * Injects the routed argument into the edit screen by reading the int extra "yuangongId" from the
 * target activity's launching Intent into its yuangongId field, keeping the field's current value
 * when the extra is absent.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class wode_yuangong_edit$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    wode_yuangong_edit substitute = (wode_yuangong_edit)target;
    substitute.yuangongId = substitute.getIntent().getIntExtra("yuangongId", substitute.yuangongId);
  }
}
