/*
 * Fills the withdrawType field of wode_caiwu_withdraw_alipay_main from the launching Intent when
 * ARouter.inject is called on it.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class wode_caiwu_withdraw_alipay_main$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    wode_caiwu_withdraw_alipay_main substitute = (wode_caiwu_withdraw_alipay_main)target;
    // The field's current value is the default, so with no withdrawType extra it keeps 0 from its
    // declaration.
    substitute.withdrawType = substitute.getIntent().getIntExtra("withdrawType", substitute.withdrawType);
  }
}
