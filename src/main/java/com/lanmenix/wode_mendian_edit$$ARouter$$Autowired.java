/*
 * Sets storeId on a wode_mendian_edit from its intent's int extra "storeId", keeping the field's
 * current value when the extra is absent; ARouter's inject call runs it.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class wode_mendian_edit$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    wode_mendian_edit substitute = (wode_mendian_edit)target;
    substitute.storeId = substitute.getIntent().getIntExtra("storeId", substitute.storeId);
  }
}
