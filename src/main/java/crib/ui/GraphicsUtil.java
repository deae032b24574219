package crib.ui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * This class contains utility methods used to setup certain icons.
 */
class GraphicsUtil
{
	/**
	 * Merges two icons.
	 * @param ImageIcon pIcon The icon to merge.
	 * @param ImageIcon pEmblem The icon emblem to place on top of pIcon.
	 * @param Alignment pAlign The location for pEmblem on pIcon.
	 * @return ImageIcon The merged image.
	 */
	public static ImageIcon emblemize(ImageIcon pIcon, ImageIcon pEmblem, Alignment pAlign)
	{
		//determine image data
		Image icon = pIcon.getImage();
		Image emblem = pEmblem.getImage();

		//create new image
		BufferedImage composition = 
			new BufferedImage(pIcon.getImage().getWidth(null), pIcon.getImage().getHeight(null), BufferedImage.TYPE_INT_ARGB);

		//prepare to draw image
		Graphics2D context = composition.createGraphics();
		context.drawImage(icon, 0, 0, null);

		//determine location
		int w = icon.getWidth(null);
		int h = icon.getHeight(null);
		int ew = emblem.getWidth(null);
		int eh = emblem.getHeight(null);
		int x = 0;
		int y = 0;
		// Integer division rounds centred offsets down. For example, w=32 and ew=15 give x = 16 -
		// 7 = 9. An emblem wider than the icon gives negative offsets.
		switch (pAlign)
		{
		case NORTH : x = w / 2 - ew / 2; 	y = 0; break;
		case NORTH_EAST : x = w - ew; 		y = 0; break;
		case EAST : x = w - ew; 			y = h / 2 - eh / 2; break;
		case SOUTH_EAST : x = w - ew; 		y = h - eh; break;
		case SOUTH : x = w / 2 - ew / 2; 	y = h - eh; break;
		case SOUTH_WEST : x = 0; 			y = h - eh; break;
		case WEST : x = 0;					y = h / 2 - eh / 2; break;
		case NORTH_WEST : x = 0;			y = 0; break;
		case CENTER : x = w / 2 - ew / 2; 	y = h / 2 - eh / 2; break;
		}

		//finally draw emblem
		context.drawImage(emblem, x, y, null);
		context.dispose();

		//return composite icon
		return new ImageIcon(composition);
	}

	/**
	 * Creates an icon with a specified transparancy.
	 * @param pIcon The icon to make transparant.
	 * @param pAlpha A value between 0.0 (empty) and 1.0 (opaque).
	 * @return ImageIcon A new icon with the specified transparancy.
	 */
	public static ImageIcon createTransparentIcon(ImageIcon pIcon, float pAlpha)
	{
		BufferedImage transparentImage = createTransparentImage(pIcon.getImage(), pAlpha);
		return new ImageIcon(transparentImage);
	}
	
	/**
	 * Create a transparant version of pImage.
	 * @param pImage Image The image to make transparant.
	 * @param pAlpha A value between 0.0 (empty) and 1.0 (opaque).
	 * @return BufferedImage The transparant image.
	 */	
	private static BufferedImage createTransparentImage(Image pImage, float pAlpha)
	{
		// getWidth(null) is -1 for an image that is not loaded yet, and BufferedImage rejects
		// non-positive sizes. The image must be fully loaded first.
		BufferedImage image = new BufferedImage(pImage.getWidth(null), pImage.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		Graphics2D context = image.createGraphics();
		context.setColor(Color.GREEN);

		// The extra alpha scales every source pixel's alpha, so 0.5 draws an opaque pixel at about
		// 128 of 255. Values outside 0.0 to 1.0 make getInstance throw.
		AlphaComposite alphaComp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, pAlpha);
		context.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		context.setComposite(alphaComp);
		// drawRenderedImage needs a RenderedImage, so the plain Image is copied into a
		// BufferedImage first.
		context.drawRenderedImage(createBufferedImage(pImage), null);
		context.dispose();
		return image;
	}

	/**
	 * Creates a regular image that keeps the transparancy of pImage.
	 * @param pImage The source image.
	 * @return BufferedImage A simple bufferedimage.
	 */
	private static BufferedImage createBufferedImage(Image pImage)
	{
		// ARGB keeps the source's transparent pixels instead of filling them.
		BufferedImage image = new BufferedImage(pImage.getWidth(null), pImage.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		Graphics2D context = image.createGraphics();
		context.drawImage(pImage, 0, 0, null);
		context.dispose();
		return image;
	}

	/**
	 * The location for an emblem on an icon.
	 */
	public enum Alignment {NORTH, NORTH_EAST, EAST, SOUTH_EAST, SOUTH, SOUTH_WEST, WEST, NORTH_WEST, CENTER};
}
