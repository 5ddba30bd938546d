package data

/** The public-IP lookup's answer. */
class IpInfo(val ip: String = "", val fallbackIp: String? = null)
