package com.ixrorio.hsp.core;

/**
 * @brief Interface for miscellaneous of UI support method
 * @ingroup HSPSDK
 */
public interface HSPUiResHandler extends HSPResHandler{
	
}
