package com.Veltabex.game.Second001Pro;

/**
 * Music and sound effects of the screens, through the engine's media manager.
 */
public class CCMedia {

	// Starts from silence
	public static void Initialize() {
		StopMusic();
		StopPCM();
	}

	public static void PlayBGM_MainMenu() {
		C_OPhoneApp.cLib.getMediaManager().PlayMedia(R.raw.bgm_menu);
	}

	public static void PlayBGM_Instage() {
		C_OPhoneApp.cLib.getMediaManager().PlayMedia(R.raw.bgm_stage);
	}

	public static void PlayBGM_Fail() {
		C_OPhoneApp.cLib.getMediaManager().PlayMedia(R.raw.bgm_fail);
	}

	public static void PlaySFX_Click() {
		C_OPhoneApp.cLib.getMediaManager().PlaySound(R.raw.sfx_click);
	}

	public static void StopMusic() {
		C_OPhoneApp.cLib.getMediaManager().StopMedia();
	}

	// Stops the effects
	public static void StopPCM() {
		C_OPhoneApp.cLib.getMediaManager().StopSound();
	}
}
