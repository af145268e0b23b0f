/*
 * Adds nothing to BestCategoryHeaderListModel and passes both constructor arguments straight
 * through.
 */
package com.ixrerex.boribori.data.model

class BestHeaderModel (bestCategoryDTOList: ArrayList<GroupCategoryItem>, viewType: Int) :
    BestCategoryHeaderListModel(bestCategoryDTOList, viewType)
