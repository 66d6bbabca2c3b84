/*
 * Copies the alipayAccount, realName and withdrawType extras from the launching Intent into
 * wode_caiwu_withdraw_alipay_step2's fields when ARouter.inject runs.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class wode_caiwu_withdraw_alipay_step2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    wode_caiwu_withdraw_alipay_step2 substitute = (wode_caiwu_withdraw_alipay_step2)target;
    // getStringExtra gives null for an absent extra, while withdrawType keeps its current value as
    // the default.
    substitute.alipayAccount = substitute.getIntent().getStringExtra("alipayAccount");
    substitute.realName = substitute.getIntent().getStringExtra("realName");
    substitute.withdrawType = substitute.getIntent().getIntExtra("withdrawType", substitute.withdrawType);
  }
}
