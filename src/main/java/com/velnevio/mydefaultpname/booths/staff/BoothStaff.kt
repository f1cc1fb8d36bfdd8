package com.velnevio.mydefaultpname.booths.staff

/**
 * A list of [BoothStaffItem]s
 */
class BoothStaff : ArrayList<BoothStaffItem>()
