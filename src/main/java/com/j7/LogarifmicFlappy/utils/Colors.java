/*
 * Keeps a fixed palette of opaque colour ints and hands out one at random. init copies every
 * constant into a list, and getRandom picks from that list. So init must run before getRandom, or
 * the caller gets 0 instead of a colour.
 */
package com.j7.LogarifmicFlappy.utils;

import java.util.ArrayList;
import java.util.Random;

// набор цветов для случайного выбора
public class Colors {
    /**
     * Each value is an Android ARGB int written as 0xAARRGGBB, with alpha FF, so every palette
     * colour is fully opaque.
     */
    public static int FloralWhite = 0xFFFFFAF0; //цветочно-белый
    public static int AntiqueWhite = 0xFFFAEBD7; //античный белый
    public static int PeachPuff = 0xFFFFDAB9; //персиковый пушок
    public static int MistyRose = 0xFFFFE4E1; //туманная роза
    public static int MediumSlateBlue = 0xFF7B68EE;//средний сланцевый синий
    public static int DeepSkyBlue = 0xFF00BFFF; //глубокий небесно-голубой
    public static int LightSkyBlue = 0xFF4682B4;//свет небесно-голубой
    public static int Cyan = 0xFF00FFFF;//бирюзовый
    public static int MediumAquamarine = 0xFF66CDAA;//средний аквамарин
    public static int MediumSeaGreen = 0xFF3CB371;//средний морской зеленый
    public static int LightSeaGreen = 0xFF20B2AA;//свет морской зеленый
    public static int SpringGreen = 0xFF00FF7F; //весна зеленый
    public static int MedSpringGreen = 0xFF00FA9A; //средне-весна зеленый
    public static int LimeGreen = 0xFF32CD32; //лаймовый зеленый
    public static int ForestGreen = 0xFF228B22; //лесной зеленый
    public static int PaleGoldenrod = 0xFFEEE8AA; // бледный золотарник
    public static int Gold = 0xFFFFD700; // золотой
    public static int IndianRed = 0xFFCD5C5C; // индийский красный
    public static int Sienna = 0xFFA0522D; // сиенна
    public static int Chocolate = 0xFFD2691E; // шоколад
    public static int Firebrick = 0xFFB22222; // огнеупорный кирпич
    public static int LightSalmon = 0xFFFFA07A; // светло-лосось
    public static int OrangeRed = 0xFFFF4500; // оранжево-красный
    public static int DeepPink = 0xFFFF1493; // глубокий розовый
    public static int PaleVioletRed = 0xFFDB7093; // бледно-фиолетово красный
    public static int Magenta = 0xFFFF00FF; // пурпурный
    public static int MediumOrchid = 0xFFBA55D3; // субъективно-орхидея
    public static int MediumPurple = 0xFF9370DB; // средне-пурпурный
    public static int MistyRose3 = 0xFFCDB7B5; // туманная роза
    public static int Turquoise1 = 0xFF00F5FF; // бирюза
    public static int Turquoise2 = 0xFF00E5EE; // бирюза
    public static int SeaGreen3 = 0xFF43CD80; // морская волна
    public static int DarkGoldenrod4 = 0xFF8B658B; //темнозолотистый
    public static int RosyBrown3 = 0xFFCD9B9B; //розово-коричневый
    public static int LightCyan4 = 0xFF7A8B8B; // светло-голубой
    public static int Khaki4 = 0xFF8B864E; //хаки

    /**
     * Stays null until init runs, and getRandom treats that null as "no palette yet".
     */
    protected ArrayList<Integer> colors_array = null;

    public void init(){
        // A fresh list on each call means calling init twice rebuilds the palette rather than
        // appending duplicates.
        this.colors_array =new ArrayList<>();

        // Thirty-six entries, one per constant above, so each colour has the same 1/36 chance.
        // Changing a constant after init does not change the list, because the int values are
        // boxed and copied here.
        this.colors_array.add(FloralWhite);
        this.colors_array.add(AntiqueWhite);
        this.colors_array.add(PeachPuff);
        this.colors_array.add(MistyRose);
        this.colors_array.add(MediumSlateBlue);
        this.colors_array.add(DeepSkyBlue);
        this.colors_array.add(LightSkyBlue);
        this.colors_array.add(Cyan);
        this.colors_array.add(MediumAquamarine);
        this.colors_array.add(MediumSeaGreen);
        this.colors_array.add(LightSeaGreen);
        this.colors_array.add(SpringGreen);
        this.colors_array.add(MedSpringGreen);
        this.colors_array.add(LimeGreen);
        this.colors_array.add(ForestGreen);
        this.colors_array.add(PaleGoldenrod);
        this.colors_array.add(Gold);
        this.colors_array.add(IndianRed);
        this.colors_array.add(Sienna);
        this.colors_array.add(Chocolate);
        this.colors_array.add(Firebrick);
        this.colors_array.add(LightSalmon);
        this.colors_array.add(OrangeRed);
        this.colors_array.add(DeepPink);
        this.colors_array.add(PaleVioletRed);
        this.colors_array.add(Magenta);
        this.colors_array.add(MediumOrchid);
        this.colors_array.add(MediumPurple);
        this.colors_array.add(MistyRose3);
        this.colors_array.add(Turquoise1);
        this.colors_array.add(Turquoise2);
        this.colors_array.add(SeaGreen3);
        this.colors_array.add(DarkGoldenrod4);
        this.colors_array.add(RosyBrown3);
        this.colors_array.add(LightCyan4);
        this.colors_array.add(Khaki4);
    }

    /**
     * Returns a uniformly chosen palette colour, or 0 (a fully transparent int) when init has not
     * been called.
     */
    public int getRandom(){
        if (this.colors_array==null)
            return 0;
        // A new Random is built on each call, so picks are not reproducible from a seed.
        Random rand = new Random();
        // nextInt(size) gives 0 to size-1, so with 36 entries the index is in 0..35 and never out
        // of range.
        int index = rand.nextInt(this.colors_array.size());
        return this.colors_array.get(index);
    }

}
