/*
 * Pairs a list of PlanPaviSearchDTO with an int type. getValue returns the type through BaseModel,
 * and getPlanPaviSearchDTO returns the list.
 */
package com.ixrerex.boribori.data.model;

import com.ixrerex.boribori.data.api.model.PlanPaviSearchDTO;
import com.ixrerex.boribori.data.model.base.BaseModel;

import java.util.List;

public class PlanPaviSearchModel implements BaseModel{
    private List<PlanPaviSearchDTO> planPaviSearchDTOList;

    private int type;
    /**
     * Keeps the caller's list reference, so changes to that list are visible through
     * getPlanPaviSearchDTO.
     */
    public PlanPaviSearchModel(List<PlanPaviSearchDTO> planPaviSearchDTOList, int type)
    {
        this.planPaviSearchDTOList = planPaviSearchDTOList;
        this.type = type;
    }

    @Override
    public int getValue() {
        return type;
    }

    public List<PlanPaviSearchDTO> getPlanPaviSearchDTO()
    {
        return planPaviSearchDTOList;
    }
}
