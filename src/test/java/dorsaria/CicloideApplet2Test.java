/*
 * Tests the cycloid oscillation applet, where a chosen body rolls in a cycloidal track. The tests
 * cover reading the body and starting arc on Inicio, the oscillation with its traced trajectory,
 * pause and step, and two pieces of canvas logic called directly on the event thread. The energy
 * test paints only the energy disc into an offscreen image and compares pixel colours. The
 * trajectory test advances mover to the far end and checks that pol1 is cleared there.
 */
package dorsaria;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class CicloideApplet2Test {
  Visor visor;
  CicloideApplet2 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("dorsaria.CicloideApplet2");
    applet = (CicloideApplet2) visor.getApplet();
    assertTrue(espera(() -> applet.canvas.escala > 0, 5000), "primer paint");
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void cuerpoYArcoLeidosAlPulsarInicio() throws Exception {
    BufferedImage antes = imagen(applet.canvas);
    // select fires no listener; the choice is only read when Inicio is pressed.
    enEventos(() -> applet.chCuerpo.select(2)); // aro
    mueve(applet.sbPosicion, 45);
    assertEquals("1.75", applet.textPosicion.getText());
    pulsa(applet.btnInicio);
    assertTrue(applet.btnEmpieza.isEnabled());
    assertEquals(2, applet.canvas.iCuerpo);
    assertEquals(1.75, applet.canvas.arcoInicial);
    // Expected angular frequency for body 2 (the hoop), compared to 1e-12.
    assertEquals(Math.sqrt(9.8 / 2) / 2, applet.canvas.frecAngular, 1e-12);
    assertTrue(cambios(antes, imagen(applet.canvas)) > 0, "el cuerpo se coloca");
  }

  @Test
  void empiezaOscilaConTrayectoria() throws Exception {
    pulsa(applet.btnInicio);
    BufferedImage antes = imagen(applet.canvas);
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> applet.canvas.t > 0.2, 5000));
    assertTrue(applet.canvas.arco < 2.0);
    assertTrue(applet.canvas.pol1.npoints > 1);
    assertTrue(cambios(antes, imagen(applet.canvas)) > 0);
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnInicio);
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    pulsa(applet.btnPausa);
    pasoAPaso(applet.btnPausa, applet.btnPaso, () -> applet.canvas.t, 0.01, 1e-9, 0.05);
  }

  // En el punto más bajo solo hay energía cinética: rotación / traslación = inercia
  double rotacionSobreTraslacion(int cuerpo) throws Exception {
    MiCanvas c = applet.canvas;
    BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    enEventos(() -> {
      // The body starts at arc 2.0.
      c.setNuevo(cuerpo, 2.0);
      // A quarter period π/(2·frecAngular) with arc 0 places the body at the lowest point.
      c.t = Math.PI / (2 * c.frecAngular);
      c.arco = 0;
      Graphics g = img.getGraphics();
      // origenEscalas runs first because energias draws around orgXEnergia, orgYEnergia and
      // radioEnergia, which the drawing code needs set.
      c.origenEscalas(g);
      c.energias(g);
    });
    int rojo = 0, rosa = 0;
    // Counts red and pink pixels in the square that bounds the energy disc; the pink-to-red ratio
    // compares rotation to translation.
    for (int x = c.orgXEnergia - c.radioEnergia; x <= c.orgXEnergia + c.radioEnergia; x++)
      for (int y = c.orgYEnergia - c.radioEnergia; y <= c.orgYEnergia + c.radioEnergia; y++) {
        if (img.getRGB(x, y) == Color.red.getRGB()) rojo++;
        if (img.getRGB(x, y) == Color.pink.getRGB()) rosa++;
      }
    return (double) rosa / rojo;
  }

  @Test
  void laEnergiaDeRotacionEsInerciaPorLaDeTraslacion() throws Exception {
    // For rolling, rotational over translational energy is I/(mR²): 2/5 for a solid sphere and 1
    // for a hoop.
    assertEquals(0.4, rotacionSobreTraslacion(0), 0.03); // esfera
    assertEquals(1.0, rotacionSobreTraslacion(2), 0.05); // aro
  }

  @Test
  void laTrayectoriaSeBorraAlVolverEnElExtremo() throws Exception {
    MiCanvas c = applet.canvas;
    int[] n = new int[1];
    enEventos(() -> {
      c.setNuevo(0, 2.0);
      while (c.t < Math.PI / c.frecAngular - 0.005) c.mover();
      n[0] = c.bPrimero ? 1 : 0;
    });
    assertEquals(1, n[0], "pasado el punto más bajo");
    enEventos(() -> {
      // A dummy point makes the clearing observable. The next two moves take t past the far end,
      // where pol1 must empty and bPrimero reset.
      c.pol1.addPoint(0, 0);
      c.mover();
      c.mover();
      n[0] = c.pol1.npoints;
    });
    assertEquals(0, n[0]);
    assertFalse(c.bPrimero);
  }
}
