package com.ixrorio.hsp.core;

/**
 * @brief Interface for miscellaneous of HTTP status code support method with UI
 * @ingroup HSPSDK
 */
public interface HSPUiHttpResHandler extends HSPHttpResHandler {
	
}
