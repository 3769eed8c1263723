/*
 * Message handle codes that CCSecond.MsgLoop matches to pick the next game state; GF_TIMEOVER and
 * GF_UNUSUAL go in a GAMEFAIL message's message field to tell a time-out from any other failure.
 */
package com.Veltabex.game.Second001Pro;

public class CCMsg {
	public static final int GAMEWIN    =  1;
	public static final int GAMEFAIL   =  2;
	public static final int NEXT       =  3;
	public static final int RESUME     =  4;
	public static final int MENU       =  5;
	public static final int RETRY      =  6;
	public static final int DIFFICULTSEL =  7;
	public static final int GAMERUN=8;
	
	//GameFail
	public static final int GF_TIMEOVER  = 1;
	public static final int GF_UNUSUAL   = 2;
	public static final int GAMEEXIT=0xFFFF;
	
	
	
}
