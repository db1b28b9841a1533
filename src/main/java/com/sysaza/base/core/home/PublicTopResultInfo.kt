/*
 * Serializable result pairing a public top DTO with a gold cost that defaults to zero.
 */
package com.sysaza.base.core.home

import java.io.Serializable

class PublicTopResultInfo: Serializable {

    var userPublicTopResultDTO: UserPublicTopResultDTOBean? = null
    var goldCost = 0
}
