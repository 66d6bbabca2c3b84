/*
 * Copies the Intent extra "ruku_liebiao_id" into the ruku_liebiao_id field of a
 * kucun_ruku_main_xiangqing activity when ARouter injects it.
 */
package com.example.moudle_kucun;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class kucun_ruku_main_xiangqing$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    kucun_ruku_main_xiangqing substitute = (kucun_ruku_main_xiangqing)target;
    // The field's current value is the default, so a missing extra leaves it unchanged.
    substitute.ruku_liebiao_id = substitute.getIntent().getIntExtra("ruku_liebiao_id", substitute.ruku_liebiao_id);
  }
}
