/*
 * Fills ManJianId on a wode_manjian_edit target from the launching Intent's "ManJianId" int extra,
 * keeping the field's current value when that extra is absent.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class wode_manjian_edit$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {

        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        wode_manjian_edit substitute = (wode_manjian_edit)target;
        substitute.ManJianId = substitute.getIntent().getIntExtra("ManJianId", substitute.ManJianId);

    }
}
