package rotacion12;

import static org.junit.jupiter.api.Assertions.*;
import static visor.Pruebas.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import visor.Visor;

class RotacionApplet12Test {
  Visor visor;
  RotacionApplet12 applet;

  @BeforeEach
  void abrir() throws Exception {
    visor = abre("rotacion12.RotacionApplet12");
    applet = (RotacionApplet12) visor.getApplet();
  }

  @AfterEach
  void cerrar() throws Exception {
    cierra(visor);
  }

  @Test
  void empiezaRecorreLasFasesYTermina() throws Exception {
    BufferedImage antes = imagen(applet.canvas);
    pulsa(applet.btnEmpieza);
    assertTrue(espera(() -> applet.canvas.tipo == 2, 20000), "la varilla deja la pared");
    assertTrue(cambios(antes, imagen(applet.canvas)) > 0);
    // la fase 2 acaba sola: el hilo recibe 0 desde mover()
    assertTrue(espera(() -> {
      double a = applet.canvas.estado.x;
      try { Thread.sleep(300); } catch (InterruptedException e) { }
      return a == applet.canvas.estado.x;
    }, 30000));
  }

  @Test
  void pausaDetieneYPasoAvanzaUnPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    Thread.sleep(200);
    pulsa(applet.btnPausa);
    assertEquals("Continua", applet.btnPausa.getLabel());
    Thread.sleep(200);
    double x = applet.canvas.xMasa;
    Thread.sleep(300);
    assertEquals(x, applet.canvas.xMasa);
    pulsa(applet.btnPaso);
    assertTrue(espera(() -> applet.canvas.xMasa != x, 2000));
    assertEquals(x + 5e-3, applet.canvas.xMasa, 1e-9);
    Thread.sleep(300);
    assertEquals(x + 5e-3, applet.canvas.xMasa, 1e-9);
    pulsa(applet.btnPausa); // Continua
    assertEquals("  Pausa  ", applet.btnPausa.getLabel());
    assertTrue(espera(() -> applet.canvas.xMasa > x + 0.02, 3000));
  }

  @Test
  void barrasActualizanSusCamposYElDinamicoNoSuperaAlEstatico() throws Exception {
    mueve(applet.sbAngulo, 40);
    assertEquals("40", applet.textAngulo.getText());
    mueve(applet.sbEstatico, 30);
    assertEquals("0.3", applet.textEstatico.getText());
    assertEquals("0.3", applet.textDinamico.getText());
    mueve(applet.sbDinamico, 60);
    assertEquals("0.6", applet.textDinamico.getText());
    assertEquals("0.6", applet.textEstatico.getText());
  }

  @Test
  void unTextoQueNoEsNumeroSeDevuelve() throws Exception {
    escribe(applet.textMasa, "abc");
    assertEquals("50", applet.textMasa.getText());
    escribe(applet.textMasa, "20");
    assertEquals("20", applet.textMasa.getText());
  }
}
