/*
 * Looks up ARouter's SerializationService, then copies the launching Intent's "pandianid" string
 * extra into the target's pandianid field; the target passed to inject must be a
 * kucun_pandian_start or the cast throws.
 */
package com.example.moudle_kucun;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class kucun_pandian_start$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    kucun_pandian_start substitute = (kucun_pandian_start)target;
    substitute.pandianid = substitute.getIntent().getStringExtra("pandianid");
  }
}
