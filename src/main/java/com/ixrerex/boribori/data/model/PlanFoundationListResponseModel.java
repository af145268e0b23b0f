/*
 * Wraps a PlanFoundationListResponse for a list row, with an int type that getValue returns
 * through BaseModel. It also implements the sticky-headers library's StickyHeader interface. On
 * construction it copies a reference to the response's planPaviSearchList into its own field, so
 * the list can be read or replaced without touching the response.
 */
package com.ixrerex.boribori.data.model;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.ixrerex.boribori.data.api.PlanFoundationListResponse;
import com.ixrerex.boribori.data.api.model.PlanPaviSearchDTO;
import com.ixrerex.boribori.data.model.base.BaseModel;

import java.util.List;

public class PlanFoundationListResponseModel implements BaseModel, StickyHeader {
    private PlanFoundationListResponse planFoundationListResponse;
    private List<PlanPaviSearchDTO> planPaviSearchDTOList;

    private int type;

    public PlanFoundationListResponseModel(PlanFoundationListResponse planFoundationListResponse, int type)
    {
        this.planFoundationListResponse = planFoundationListResponse;
        this.type = type;
        // With a null response the list field stays null. Otherwise the constructor reads
        // data.planPaviSearchList, which throws a NullPointerException if data is null.
        if(planFoundationListResponse != null)
            setPlanPaviSearchDTO(planFoundationListResponse.data.planPaviSearchList);
    }

    public PlanFoundationListResponse getPlanFoundationListResponse()
    {
        return planFoundationListResponse;
    }

    public List<PlanPaviSearchDTO> getPlanPaviSearchDTO()
    {
        return planPaviSearchDTOList;
    }

    /**
     * Replaces only this model's list. The wrapped response keeps its original planPaviSearchList.
     */
    public void setPlanPaviSearchDTO(List<PlanPaviSearchDTO> planPaviSearchDTO)
    {
        this.planPaviSearchDTOList = planPaviSearchDTO;
    }

    @Override
    public int getValue() {
        return type;
    }
}
