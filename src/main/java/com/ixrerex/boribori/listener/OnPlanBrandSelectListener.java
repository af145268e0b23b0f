/*
 * Callback interface that delivers a selected PlanBrandDTO to its implementer.
 */
package com.ixrerex.boribori.listener;

import com.ixrerex.boribori.data.api.model.PlanBrandDTO;

public interface OnPlanBrandSelectListener {
    void onBrandSelect(PlanBrandDTO planBrandDTO);
}
