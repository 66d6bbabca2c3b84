/*
 * Copies the launching Intent's "storeid" and "storename" extras into the same-named fields of a
 * kucun_ruku_tianjia activity when ARouter injection runs on it.
 */
package com.example.moudle_kucun;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class kucun_ruku_tianjia$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    kucun_ruku_tianjia substitute = (kucun_ruku_tianjia)target;
    // If the Intent has no "storeid" extra, the field keeps its current value rather than becoming
    // 0.
    substitute.storeid = substitute.getIntent().getIntExtra("storeid", substitute.storeid);
    substitute.storename = substitute.getIntent().getStringExtra("storename");
  }
}
