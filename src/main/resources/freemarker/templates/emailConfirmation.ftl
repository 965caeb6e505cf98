<html>
<body>
<p>Sveiki,</p>
<p>norėdami patvirtinti savo el. pašto adresą, paspauskite šią nuorodą: <a href="${url}">${url}</a></p>
</body>
</html>
