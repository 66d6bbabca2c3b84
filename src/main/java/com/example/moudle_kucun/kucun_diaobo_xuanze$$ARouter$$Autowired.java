/*
 * When ARouter injects a kucun_diaobo_xuanze activity, this copies the int intent extras
 * DiaoBo_sidOut_transfer and DiaoBo_sidIn_transfer into its fields. Each field's current value is
 * the getIntExtra default, so a missing extra leaves that field unchanged.
 */
package com.example.moudle_kucun;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class kucun_diaobo_xuanze$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    kucun_diaobo_xuanze substitute = (kucun_diaobo_xuanze)target;
    substitute.DiaoBo_sidOut_transfer = substitute.getIntent().getIntExtra("DiaoBo_sidOut_transfer", substitute.DiaoBo_sidOut_transfer);
    substitute.DiaoBo_sidIn_transfer = substitute.getIntent().getIntExtra("DiaoBo_sidIn_transfer", substitute.DiaoBo_sidIn_transfer);
  }
}
