package viga1;

// Integral elíptica de primera especie
// F(fi, k) = integral de 0 a fi de d(theta) / sqrt(1 - k^2 sin^2 theta), k el módulo
class Integral_Eliptica {

	static double primera(double fi, double k) {
		// F(fi + n·pi, k) = F(fi, k) + 2n·K(k): se reduce fi a [-pi/2, pi/2]
		double n = Math.rint(fi / Math.PI);
		fi -= n * Math.PI;
		double seno = Math.sin(fi), coseno = Math.cos(fi);
		double f = seno * rf(coseno * coseno, 1 - k * k * seno * seno, 1);
		return n == 0 ? f : f + 2 * n * primera(Math.PI / 2, k);
	}

	// Forma simétrica de Carlson RF(x, y, z), por duplicación hasta que x, y, z casi coinciden
	static double rf(double x, double y, double z) {
		double media, dx, dy, dz;
		do {
			double lambda = Math.sqrt(x * y) + Math.sqrt(x * z) + Math.sqrt(y * z);
			x = (x + lambda) / 4;
			y = (y + lambda) / 4;
			z = (z + lambda) / 4;
			media = (x + y + z) / 3;
			dx = 1 - x / media;
			dy = 1 - y / media;
			dz = 1 - z / media;
		} while (Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz))) > 0.0025);
		// Serie de Taylor alrededor de la media
		double e2 = dx * dy - dz * dz, e3 = dx * dy * dz;
		return (1 + (e2 / 24 - 0.1 - 3 * e3 / 44) * e2 + e3 / 14) / Math.sqrt(media);
	}
}
