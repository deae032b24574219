/*
 * Names each icon used by the interface and loads its image from the classpath folder
 * "images/icons/" on request.
 */
package crib.ui;

import javax.swing.ImageIcon;

public enum GameIcon {
	EASY("easy.png"),
	EASY_SMALL("easy-small.png"),
	MEDIUM("medium.png"),
	MEDIUM_SMALL("medium-small.png"),
	PERSON("person.png"),
	PERSON_SMALL("person-small.png"),
	INFO("info.png"),
	SCORE("score.png"),
	DEALER("dealer.png"),
	RESTART("restart.png"),
	RESTART_SMALL("restart-small.png"),
	PASS("pass.png"),
	POINTS("points.png"),
	NOPOINTS("nopoints.png"),
	END_OF_ROUND("endofround.png"),
	WINNER("winner.png"),
	LOSER("loser.png"),
	NOT_NICE("notnice.png"),
	QUIT("quit.png")
	;
	
	private static final String ICON_LOCATION = "images/icons/";
	private final String aFile;

	private GameIcon(String pFile) {
		this.aFile = pFile;
	}

	private String getFile() {
		return ICON_LOCATION + this.aFile;
	}

	public ImageIcon getIcon() {
		// The path is resolved through the class loader from the classpath root, and a new
		// ImageIcon is built on every call.
		return new ImageIcon(GameIcon.class.getClassLoader().getResource(
				this.getFile()));

	}
}
