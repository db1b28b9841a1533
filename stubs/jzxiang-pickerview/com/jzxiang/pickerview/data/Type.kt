// Stand-in for jzxiang pickerview's Type (library not served): which fields the picker shows.
package com.jzxiang.pickerview.data

enum class Type { YEAR_MONTH_DAY }
